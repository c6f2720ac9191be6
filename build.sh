# Builds the resources with R.java's ids and runs the tests in Robolectric.
set -e
command -v aapt || (apt-get update && apt-get install -y aapt)
mvn -q test-compile
mkdir -p target/res/values
awk 'BEGIN{print "<resources>"} / class /{t=$5} / int / && t !~ /^(color|xml)$/{n=$4; if(t=="id")print "<item type=\"id\" name=\""n"\"/>"; sub("Theme_","Theme.",n); sub("Base_","Base.",n); printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n",t,n,$6} END{print "</resources>"}' src/main/java/com/lorbelix/geography100507/R.java >target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/res --auto-add-overlay -I $(find ~/.m2 -name 'android-all-14*.jar') -F target/app.ap_
unzip -o -q -d target $(find ~/.m2 -name 'monitor-1.8.0.aar') classes.jar
unzip -o -q -d target/test-classes target/classes.jar
mvn test
