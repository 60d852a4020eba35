#!/bin/bash
# Makes the stand-in server's key pair (for every host in ./hosts) and the trust store the app's JVM
# is given, under target/stub.
set -euo pipefail
cd "$(dirname "$0")/../.."
out=target/stub
[ -f $out/trust.p12 ] && exit 0
mkdir -p $out
keytool=${JAVA_HOME:+$JAVA_HOME/bin/}keytool
san=$(awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' stubs/server/hosts)
$keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub -ext "SAN=$san" \
  -storetype PKCS12 -keystore $out/server.p12 -storepass changeit -keypass changeit
$keytool -exportcert -alias stub -keystore $out/server.p12 -storepass changeit -file $out/stub.cer
$keytool -importcert -noprompt -alias stub -file $out/stub.cer -storetype PKCS12 -keystore $out/trust.p12 \
  -storepass changeit
